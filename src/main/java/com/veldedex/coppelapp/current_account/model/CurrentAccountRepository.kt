/*
 * Contract for a suspending fetch of the employee's credit and cash information.
 */
package com.veldedex.coppelapp.current_account.model

interface CurrentAccountRepository {
    suspend fun callCollaboratorOffer(): EmployeeInfo
}
