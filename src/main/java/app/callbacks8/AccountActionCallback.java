/*
 * Callback that receives an AccountActionResult through its single method, onResult.
 */
package app.callbacks8;

import nl.talririx.models.enums.AccountActionResult;

public interface AccountActionCallback {
    void onResult(AccountActionResult result);
}
