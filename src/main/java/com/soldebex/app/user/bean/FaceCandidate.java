/*
 * Holds one face-recognition match. The fixed serialVersionUID keeps serialized copies readable
 * while the field layout stays unchanged.
 */
package com.soldebex.app.user.bean;

import java.io.Serializable;

/**
 * 识别出的人脸信息
 */
public class FaceCandidate implements Serializable{

	private static final long serialVersionUID = -706021673453464482L;

	/**
	 * 标签
	 */
	public String mTag;
	
	/**
	 * 人名
	 */
	public String mPersonName;
	
	/**
	 * 识别置信度
	 */
	public double mConfidence;
	
	/**
	 * 人脸标识
	 */
	public String mFaceId;
	
	/**
	 * 人物标识
	 */
	public String mPersonId;
}
