/*
 * Copies every entry of another extras object into this one's own map.
 */
package app.viewmodel;

public final class MutableCreationExtras extends CreationExtras {

    public MutableCreationExtras(CreationExtras creationExtras) {
        this.map.putAll(creationExtras.map);
    }
}
