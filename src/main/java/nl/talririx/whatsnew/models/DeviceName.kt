package nl.talririx.whatsnew.models

/** The devices a user can have paired, as the targeting names them. */
enum class DeviceName { FM_ONE, FM_TWO }
