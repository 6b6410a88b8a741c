package helpers

/**
 * A helper held by an activity; ParkingOnboardingActivity keeps a field of this type and
 * calls no member of it.
 */
class ActivityHelper
