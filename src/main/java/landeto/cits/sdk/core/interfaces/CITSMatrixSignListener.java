package landeto.cits.sdk.core.interfaces;

import java.util.List;

import landeto.cits.sdk.core.model.data.MatrixSignPortal;
import landeto.cits.sdk.core.model.enums.LaneClosedType;
import landeto.cits.sdk.core.model.response.VMSLaneClosed;

/**
 * Receives the matrix sign (VMS) portal updates. Java, so that implementers may take the list as
 * List or MutableList.
 */
public interface CITSMatrixSignListener {
    void onActiveMatrixSignChanged(MatrixSignPortal portal);

    void onMatrixSignLaneClosedUpcoming(VMSLaneClosed laneClosed, LaneClosedType laneClosedType, boolean expressLane);

    void onMatrixSignsInAreaChanged(List<MatrixSignPortal> matrixSigns);
}
