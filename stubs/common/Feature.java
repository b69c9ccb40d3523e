// Stand-in for the API SDK's feature: a named, versioned capability a call may require.
package common;

public class Feature {
    /**
     * Name and version are dropped, unlike the Play services Feature, which keeps both.
     */
    public Feature(String name, long version) {
    }
}
