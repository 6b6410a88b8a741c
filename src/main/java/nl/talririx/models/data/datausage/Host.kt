package nl.talririx.models.data.datausage

/** A host the app sent requests to, with the number of requests counted for it. */
class Host(val hostname: String, var amountOfRequests: Int = 1)
