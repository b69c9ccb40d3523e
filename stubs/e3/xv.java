// Stand-in for the ads SDK's mediation adapter creator; handed to the settings client.
package e3;

public final class xv {
}
