/*
 * Holds one immutable revenue record for the report library: network, code and price. The Builder
 * starts at Network.UNKNOWN with no code and a price of zero. setPlacementId and setCode both
 * write the code, and setRevenue and setValue both write the price, so the last call of each pair
 * wins.
 */
package unnamed;

import com.android.report.common.Network;

/** A revenue record for the report library: network, the network's placement id or code, price. */
public class AdInfo implements NetworkAdResult {
    private final Network network;
    private final String code;
    private final double price;

    private AdInfo(Builder b) {
        network = b.network;
        code = b.code;
        price = b.price;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Network getNetwork() {
        return network;
    }

    @Override
    public String getNetworkName() {
        // Returns the code, not the network's name, and gives null when neither setPlacementId nor
        // setCode was called.
        return code;
    }

    @Override
    public Double getPrice() {
        // Boxed on each call, and never null, since an unset price stays 0.0.
        return price;
    }

    @Override
    public String toString() {
        return "AdInfo{network=" + network + ", code=" + code + ", price=" + price + "}";
    }

    public static class Builder {
        private Network network = Network.UNKNOWN;
        private String code;
        private double price;

        public Builder setNetwork(Network network) {
            this.network = network;
            return this;
        }

        public Builder setPlacementId(String placementId) {
            code = placementId;
            return this;
        }

        public Builder setCode(String code) {
            this.code = code;
            return this;
        }

        public Builder setRevenue(double revenue) {
            price = revenue;
            return this;
        }

        public Builder setValue(double value) {
            price = value;
            return this;
        }

        public AdInfo build() {
            return new AdInfo(this);
        }
    }
}
