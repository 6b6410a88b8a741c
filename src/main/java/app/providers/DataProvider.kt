/*
 * Declares one method that supplies a StartNavigationAutomaticallyUseCase.
 */
package app.providers

import app.quaranix.StartNavigationAutomaticallyUseCase

interface DataProvider{
    fun getDataSource(): StartNavigationAutomaticallyUseCase;
}
