/*
 * Holds text for three content columns and an image string on top of MovieData, and lets instances
 * be passed between Android components as a Parcelable. CREATOR rebuilds an object through the
 * protected Parcel constructor, which reads back what writeToParcel wrote, so both sides must keep
 * the same field order.
 */
package com.brivaro.models;

import android.os.Parcel;
import android.os.Parcelable;

public class LyricsContent extends MovieData
{
	
	public LyricsContent() {
	}

		private String images;

	
	public String getImages() { return this.images; }
	public void setImages(String images) { this.images = images;  }
		
	 

	private String firstContentCol;

	
	public String getFirstContentCol() { return this.firstContentCol; }
	public void setFirstContentCol(String firstContentCol) { this.firstContentCol = firstContentCol;  }
		
	 

	private String secondContentCol;

	
	public String getSecondContentCol() { return this.secondContentCol; }
	public void setSecondContentCol(String secondContentCol) { this.secondContentCol = secondContentCol;  }
		
	 

		private String thirdContentCol;

	
	public String getThirdContentCol() { return this.thirdContentCol; }
	public void setThirdContentCol(String thirdContentCol) { this.thirdContentCol = thirdContentCol;  }
		
	 
	
	

	/**
	 * Android looks this static field up by name when unparceling, and newArray supplies typed
	 * arrays for parcelled collections.
	 */
	public static final Parcelable.Creator<LyricsContent> CREATOR = new Parcelable.Creator<LyricsContent>() {
        public LyricsContent createFromParcel(Parcel in ) {
            return new LyricsContent( in );
        }

        public LyricsContent[] newArray(int size) {
            return new LyricsContent[size];
        }
    };
    
    @Override
    public int describeContents() {
            return 0;
    }
	@Override
	public void writeToParcel(Parcel dest, int flags) {
			
				   // Values are written first, second, third; changing this order without changing
				   // the constructor would swap column values.
				   dest.writeString(this.firstContentCol);
				   dest.writeString(this.secondContentCol);
				   dest.writeString(this.thirdContentCol);
			}

			   protected LyricsContent( Parcel in ) {
				      
				// Reads must mirror the order in writeToParcel exactly.
				this.firstContentCol = in.readString();
				this.secondContentCol = in.readString();
				this.thirdContentCol = in.readString();
			   }
                }
