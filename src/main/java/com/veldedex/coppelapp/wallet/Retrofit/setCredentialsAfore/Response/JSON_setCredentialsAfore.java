/*
 * Groups a client string and an aforeCredentialWallet, plus an env string. Gson maps each field to
 * a JSON key of the same name, since none carry @SerializedName.
 */
package com.veldedex.coppelapp.wallet.Retrofit.setCredentialsAfore.Response;

public class JSON_setCredentialsAfore {

        /**
         * No constructor or setter assigns env, so it stays null unless set directly, and Gson by
         * default omits null fields when serializing.
         */
        public String env;
        public String cliente;
        public aforeCredentialWallet afore;

    public JSON_setCredentialsAfore(String cliente, aforeCredentialWallet afore) {
            this.cliente = cliente;
            this.afore = afore;
        }

        public aforeCredentialWallet getAfore() {
            return afore;
        }

        public String getCliente() {
            return cliente;
        }

        public void setAfore(aforeCredentialWallet afore) {
            this.afore = afore;
        }

        public void setCliente(String cliente) {
            this.cliente = cliente;
        }
}
