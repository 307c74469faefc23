// Stand-in for PCN's own HTTP backend: security checks, devices, real-name and face.
package backend;

class SecurityRoutes {
    static void register(PcnBackend b) {
    }
}
