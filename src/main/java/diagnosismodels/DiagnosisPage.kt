package diagnosismodels

import logging.LogCategory

/** A log of the diagnosis (log view) screen: its category, the logger name its lines carry, and its tab title. */
class DiagnosisLog(val category: LogCategory, val loggerName: String, val title: String)

/** One page of the diagnosis screen: the log it shows and the logger name it reads. */
class DiagnosisPage(@JvmField val entry: Pair<DiagnosisLog, String>)
