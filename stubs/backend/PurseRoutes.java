// Stand-in for PCN's own HTTP backend: purses, gems, codes and payments.
package backend;

class PurseRoutes {
    static void register(PcnBackend b) {
    }
}
