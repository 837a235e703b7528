/*
 * Stand-in for the daltevex applet framework, written from its callers in daltevex.ap.flux.
 */
package daltevex.objava3;

/**
 * Receives the events published on a channel it subscribed to.
 */
public interface EventSubscriber {

    void receiveEvent(Object event);
}
