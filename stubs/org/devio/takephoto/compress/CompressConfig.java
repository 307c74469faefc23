// Stand-in for TakePhoto 4.x (not served by Maven): only the members PCN calls.
package org.devio.takephoto.compress;

public class CompressConfig {
    public static class Builder {
        public Builder enableReserveRaw(boolean reserveRaw) {
            return this;
        }

        public CompressConfig create() {
            return new CompressConfig();
        }
    }
}
