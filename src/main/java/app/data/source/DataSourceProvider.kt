/*
 * Declares a provider from which callers obtain a StartNavigationAutomaticallyUseCase.
 */
package app.data.source

import app.quaranix.StartNavigationAutomaticallyUseCase

interface DataSourceProvider {

    fun getDataSource(): StartNavigationAutomaticallyUseCase

}
