/*
 * Request values; only numFolio must be passed, the rest have defaults.
 */
package app.payment

data class ElectronicMoneyRequest(
    val consultarPagoDE :Boolean = true,
    val env : String = "",
    val numFolio : Int,
    val pagoDineroElectronico : Int = 0
)
