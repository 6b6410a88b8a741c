// Stand-in for firebase-abt's AbtRegistrar (not served): a() provides the A/B-testing component for
// a component container. The stand-in runs no experiments; its component only keeps the container.
package com.google.firebase.abt.component;

public class AbtRegistrar {

    public static Component a(Object container) {
        return new Component(container);
    }

    public static final class Component {
        public final Object container;

        Component(Object container) {
            this.container = container;
        }
    }
}
