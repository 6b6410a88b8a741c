/*
 * Interface that joins g1_2 and k and adds one getter returning an l1_2.
 */
package app.projection;

import types.flexible.g1_2;
import types.flexible.l1_2;

import id.k;

public interface ProjectionProvider extends g1_2, k {
   l1_2 getProjection();
}
