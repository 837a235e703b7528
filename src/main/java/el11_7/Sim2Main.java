/*
 * Opens the same simulation, but parameters come from a stub that answers 3.0 for fbD.value and
 * fbQ1.value.
 */
package el11_7;

import common.Runner;
import common.Stub;

import daltevex.ap.flux.HostApplet;

/**
 * Запуск второй модели.
 */
public class Sim2Main extends Runner {

    public static void main(String[] args) {
        Runner.run("11.7 Simulation 2", new HostApplet(),
                new Sim2Stub(), 392, 400);
    }


    /**
     * parameters source for HostApplet
     */
    private static class Sim2Stub extends Stub {

        public String getParameter(String name) {
            // Prints each requested name, then returns null for any name it does not know.
            System.out.println(name);
            if ("fbD.value".equals(name)) {
                return "3.0";
            } else
            if ("fbQ1.value".equals(name)) {
                return "3.0";
            }
            return null;
        }
    } // end Sim2Stub

} // end Sim2Main
