/*
 * Both constructors pass 0 to the superclass and ignore their own argument.
 */
package app.flow3;

public class DefaultEmitter extends DefaultEmitterBase {
    public DefaultEmitter() {
        super(0);
    }

    public DefaultEmitter(int ignored) {
        super(0);
    }
}
