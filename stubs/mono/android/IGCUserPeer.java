// Stand-in for the .NET for Android runtime's peer interface (the .NET side is not here).
package mono.android;

public interface IGCUserPeer {
    void monodroidAddReference(Object obj);

    void monodroidClearReferences();
}
