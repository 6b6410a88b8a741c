/*
 * Emits the group and its label on the use case's shared destination flow.
 */
package app.quaranix

import nl.talririx.fmcore.data.enums.DestinationGroup

class DestinationGroupToastCoroutine(
    val useCase: StartNavigationAutomaticallyUseCase,
    val group: DestinationGroup,
    val label: String,
) {

    suspend fun run() {
        useCase.destinationFlow.emit(Pair(group, label))
    }
}
