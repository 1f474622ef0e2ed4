package util;

/** The device class by smallest width: Phone below 600dp, Tablet7 below 720dp, Tablet10 above. */
public enum ScreenType {
    /**
     * A 600dp device is Tablet7 and a 720dp one is Tablet10.
     */
    Phone,
    Tablet7,
    Tablet10
}
