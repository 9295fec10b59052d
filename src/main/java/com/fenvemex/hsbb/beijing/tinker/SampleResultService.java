package com.fenvemex.hsbb.beijing.tinker;

import com.tencent.tinker.lib.service.DefaultTinkerResultService;

/**
 * Receives the result of a Tinker patch run (TinkerManager.installTinker names it). The default
 * handling applies: a successful patch is loaded on the next start.
 */
public class SampleResultService extends DefaultTinkerResultService {
}
