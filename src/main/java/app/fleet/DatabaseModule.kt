package app.fleet

/**
 * The fleet store's DAO type as FleetCompanies implements it. FleetCompanies holds the store's
 * work itself (its insert adapter), so the type declares no members of its own.
 */
interface DatabaseModule
