// Stand-in for the API SDK's feature: a named, versioned capability a call may require.
package common;

public class Feature {
    public final String name;
    public final long version;

    public Feature(String name, long version) {
        this.name = name;
        this.version = version;
    }
}
