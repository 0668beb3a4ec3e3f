/*
 * Checked exception that carries only a message string.
 */
package lib.router.net.mqtt;

public class MQTTPersistenceException extends Exception {

    public MQTTPersistenceException(String message) {
        super(message);
    }

}
