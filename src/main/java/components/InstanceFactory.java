/*
 * Factory that produces an Object from the ComponentLookup passed to create.
 */
package components;

import registry.ComponentLookup;

public interface InstanceFactory {
    Object create(ComponentLookup lookup);
}
