// Stand-in for PCN's own HTTP backend: P信: IM login, friends, groups, broadcasts and chat rooms.
package backend;

class PxinRoutes {
    static void register(PcnBackend b) {
    }
}
