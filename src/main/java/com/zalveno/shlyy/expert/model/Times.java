package com.zalveno.shlyy.expert.model;

import com.zalveno.shlyy.common.model.Result;

import java.util.List;

/**
 * Time slots of one half-day session. The result arrives under "result", as with Order.
 */
public class Times {
	private Result result;
	private List<PoolInfo> poolInfo;

	public Result getRseult() {
		return result;
	}

	public void setRseult(Result result) {
		this.result = result;
	}

	public List<PoolInfo> getPoolInfo() {
		return poolInfo;
	}

	public void setPoolInfo(List<PoolInfo> poolInfo) {
		this.poolInfo = poolInfo;
	}
}
