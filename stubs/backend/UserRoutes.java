// Stand-in for PCN's own HTTP backend: accounts, SMS codes and profiles.
package backend;

class UserRoutes {
    static void register(PcnBackend b) {
    }
}
