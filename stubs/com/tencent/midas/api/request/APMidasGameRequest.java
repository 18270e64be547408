// Stand-in for the billing SDK's game request: the shared block alone.
package com.tencent.midas.api.request;

public class APMidasGameRequest extends APMidasBaseRequest {
}
