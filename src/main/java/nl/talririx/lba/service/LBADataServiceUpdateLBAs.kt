/*
 * Fetches LBA data through the API service, passing along when LBA data was last downloaded.
 */
package nl.talririx.lba.service

import app.core.DateUtils
import nl.talririx.lba.preference.LBA_LAST_DOWNLOAD_DATE
import okhttp3.ResponseBody
import retrofit2.Response

internal suspend fun LBADataService.fetchLBAData(): Response<ResponseBody> {
    // The stored last-download value is read on each call and formatted as an HTTP date.
    val lastDownloadDate = DateUtils.formatHttpDate(LBA_LAST_DOWNLOAD_DATE.get(context))
    return lbaDataApiService.getLBAData(lastDownloadDate)
}
