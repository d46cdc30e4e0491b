/*
 * Holds a constant index and builds four ThreadLocal instances once, when the class loads.
 */
package app.util2;

public abstract class ThreadLocalPool {

    public static final int DEFAULT_INDEX = 0;

    static {
        ThreadLocal[] locals = new ThreadLocal[4];
        for (int i = 0; i < 4; i++) {
            locals[i] = new ThreadLocal<>();
        }
    }
}
