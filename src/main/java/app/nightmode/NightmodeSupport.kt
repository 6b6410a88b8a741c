package app.nightmode

/** Created by NightmodeTask when it is built; the code shows no member of it, so it holds none. */
class NightmodeSupport
