package app.account.triphistory

/**
 * The account's trip-history device (phone or dash) is read and saved by DefaultAccountRepository;
 * its users name it TripHistoryDeviceRepository.
 */
typealias TripHistoryDeviceRepository = DefaultAccountRepository
