/*
 * Interface handing out the concrete DefaultLicensePlateRepository instead of the
 * LicensePlateRepository interface type it implements.
 */
package nl.talririx.parking.di

import nl.talririx.parking.domain.repository.license_plate.DefaultLicensePlateRepository

interface LicensePlateRepositoryEntryPoint {
    fun licensePlateRepository(): DefaultLicensePlateRepository
}
