package app.commute.db

import ixtavik.DaoBase

/** Hands the commute database's DAO to the commute store (GalbeZoLocalStore). */
class GalbeZoDao(val dao: DaoBase)
