package app.data.source

import app.data.DataSource

/**
 * Implementations supply the DataSource; nothing here says whether it is cached or reused.
 */
interface DataSourceProvider {

    fun getDataSource(): DataSource

}
