/*
 * Lets a component inject dependencies into a ClientServiceActivity instance.
 */
package com.veldedex.coppelapp.ServicioCliente;

public interface ClientServiceActivity_GeneratedInjector {
    public void injectClientServiceActivity(ClientServiceActivity ClientServiceActivity);
}
