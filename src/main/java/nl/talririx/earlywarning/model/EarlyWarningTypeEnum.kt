/*
 * Maps each warning type to a fixed lowercase string and back, for storage and transport.
 * typeString and fromTypeString read from the same private constants, so every constant except
 * UNKNOWN round-trips to itself. UNKNOWN has no string in the table, and fromTypeString returns it
 * for any string not listed, null included. A new type needs a constant, a string and a branch in
 * both when blocks.
 */
package nl.talririx.earlywarning.model

enum class EarlyWarningTypeEnum {
    FIRE_DEPARTMENT,
    AMBULANCE,
    POLICE,
    ROAD_SERVICE,
    RAILWAY_CROSSING,
    UNSECURED_RAILWAY_CROSSING,
    BE_RAILWAY_CROSSING,
    BE_UNSECURED_RAILWAY_CROSSING,
    BRIDGE_CLOSED,
    SLOWING_DOWN_TRAFFIC,
    ADVICE,
    ACTION_CAR,
    SERVICE_CAR,
    CUSTOMS,
    UNKNOWN;

    /**
     * The when has no else, so the compiler rejects a new constant until it gets a branch here.
     */
    val typeString: String
        get() = when (this) {
            FIRE_DEPARTMENT -> TYPE_FIRE_DEPARTMENT
            AMBULANCE -> TYPE_AMBULANCE
            POLICE -> TYPE_POLICE
            ROAD_SERVICE -> TYPE_ROAD_SERVICE
            RAILWAY_CROSSING -> TYPE_RAILWAY_CROSSING
            UNSECURED_RAILWAY_CROSSING -> TYPE_UNSECURED_RAILWAY_CROSSING
            BE_RAILWAY_CROSSING -> TYPE_BE_RAILWAY_CROSSING
            BE_UNSECURED_RAILWAY_CROSSING -> TYPE_BE_UNSECURED_RAILWAY_CROSSING
            BRIDGE_CLOSED -> TYPE_BRIDGE_CLOSED
            SLOWING_DOWN_TRAFFIC -> TYPE_SLOWING_DOWN_TRAFFIC
            ADVICE -> TYPE_ADVICE
            ACTION_CAR -> TYPE_ACTION_CAR
            SERVICE_CAR -> TYPE_SERVICE_CAR
            CUSTOMS -> TYPE_CUSTOMS
            // Reads back as UNKNOWN, because no constant matches this value.
            UNKNOWN -> ""
        }

    companion object {
        /**
         * These values appear in Parcels written by EarlyWarningNotification, so changing one
         * breaks reading Parcels that were already written.
         */
        private const val TYPE_FIRE_DEPARTMENT = "fire"
        private const val TYPE_AMBULANCE = "ambulance"
        private const val TYPE_POLICE = "police"
        private const val TYPE_ROAD_SERVICE = "roadservice"
        private const val TYPE_RAILWAY_CROSSING = "railway_crossing"
        private const val TYPE_UNSECURED_RAILWAY_CROSSING = "unsecured_railway_crossing"
        private const val TYPE_BE_RAILWAY_CROSSING = "be_railway_crossing"
        private const val TYPE_BE_UNSECURED_RAILWAY_CROSSING = "be_unsecured_railway_crossing"
        private const val TYPE_BRIDGE_CLOSED = "bridge_closed"
        private const val TYPE_SLOWING_DOWN_TRAFFIC = "slowing_down_traffic"
        private const val TYPE_ADVICE = "advice"
        private const val TYPE_ACTION_CAR = "action_car"
        private const val TYPE_SERVICE_CAR = "service_car"
        private const val TYPE_CUSTOMS = "customs"

        /**
         * Unlike typeString, this when ends in else, so a constant left out here compiles but
         * quietly returns UNKNOWN for its own string. Matching is exact and case-sensitive: "Fire"
         * gives UNKNOWN.
         */
        fun fromTypeString(typeString: String?): EarlyWarningTypeEnum {
            return when (typeString) {
                TYPE_FIRE_DEPARTMENT -> FIRE_DEPARTMENT
                TYPE_AMBULANCE -> AMBULANCE
                TYPE_POLICE -> POLICE
                TYPE_ROAD_SERVICE -> ROAD_SERVICE
                TYPE_RAILWAY_CROSSING -> RAILWAY_CROSSING
                TYPE_UNSECURED_RAILWAY_CROSSING -> UNSECURED_RAILWAY_CROSSING
                TYPE_BE_RAILWAY_CROSSING -> BE_RAILWAY_CROSSING
                TYPE_BE_UNSECURED_RAILWAY_CROSSING -> BE_UNSECURED_RAILWAY_CROSSING
                TYPE_BRIDGE_CLOSED -> BRIDGE_CLOSED
                TYPE_SLOWING_DOWN_TRAFFIC -> SLOWING_DOWN_TRAFFIC
                TYPE_ADVICE -> ADVICE
                TYPE_ACTION_CAR -> ACTION_CAR
                TYPE_SERVICE_CAR -> SERVICE_CAR
                TYPE_CUSTOMS -> CUSTOMS
                else -> UNKNOWN
            }
        }
    }
}
