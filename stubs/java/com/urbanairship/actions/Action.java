// Stand-in for the Urban Airship SDK (not served on Maven Central): only the members this app calls. It keeps state and sends nothing.
package com.urbanairship.actions;

/** Base of the actions an app registers by name; no push arrives here, so none is run. */
public abstract class Action {
}
