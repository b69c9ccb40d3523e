// Stand-in for the API SDK's built call: the ApiCall that ApiCallBuilder.build() makes, keeping its builder.
package app.apicall;

import common.Feature;

public final class BuiltApiCall<A, ResultT> extends ApiCall<A, ResultT> {
    public final ApiCall.ApiCallBuilder<A, ResultT> builder;

    public BuiltApiCall(ApiCall.ApiCallBuilder<A, ResultT> builder, Feature[] features, boolean autoResolve, int requestId) {
        super(features, autoResolve, requestId);
        this.builder = builder;
    }
}
