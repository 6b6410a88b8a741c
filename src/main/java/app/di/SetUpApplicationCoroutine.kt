package app.di

import nl.talririx.TalririxApplication

suspend fun setUpApplicationCoroutine(application: TalririxApplication) {
    TalririxApplication.initInsider(application)
}
