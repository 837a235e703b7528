/*
 * Opens the flux simulation in a fixed 392×400 window with the default parameter stub.
 */
package el11_7;

import common.Runner;
import common.Stub;

import daltevex.ap.flux.HostApplet;

/**
 * Запуск первой модели.
 */
public class Sim1Main extends Runner {

    public static void main(String[] args) {
        Runner.run("11.7 Simulation 1", new HostApplet(), new Stub(), 392, 400);
    }
}
