/*
 * Asks the repository to delete finished programs, using the current wall-clock time in epoch
 * milliseconds as the cutoff.
 */
package torvonia.ca.listenandroid.app_v2.domain.usecase.live

import torvonia.ca.listenandroid.data.database.repositories.IProgramRepository

class DeleteFinishedProgramsUseCase constructor(private val programRepository: IProgramRepository) {
    suspend operator fun invoke() {
        programRepository.deleteFinishedPrograms(System.currentTimeMillis())
    }
}
