// Stand-in for the API SDK's feature (short name): a named, versioned capability.
package t2;

public class d_2 extends common.Feature {
    public d_2(String name, long version) {
        super(name, version);
    }
}
