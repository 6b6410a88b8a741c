/*
 * Interface handing out the concrete DefaultCustomerRepository instead of the CustomerRepository
 * interface type.
 */
package nl.talririx.parking.di

import nl.talririx.parking.domain.repository.customer.DefaultCustomerRepository

interface CustomerRepositoryEntryPoint {
    fun customerRepository(): DefaultCustomerRepository
}
