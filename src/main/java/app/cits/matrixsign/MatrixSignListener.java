/*
 * Receives the list of matrix sign portals in an area after it changes.
 */
package app.cits.matrixsign;

import landeto.cits.sdk.core.model.data.MatrixSignPortal;

import java.util.List;

public interface MatrixSignListener {
	void onMatrixSignsInAreaChanged(List<MatrixSignPortal> matrixSignsInArea);
}
