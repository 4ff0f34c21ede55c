/*
 * Plain data holder for one family member: numeric ids for the member and for the father, mother
 * and spouse, the matching names as text, plus personal, contact and picture fields. Each field
 * has a getter and setter that store or return the value unchanged, with no validation and no link
 * between related fields. An unset int reads as 0, an unset String as null and an unset boolean as
 * false.
 */
package com.telsalor.familytree.v.model;

public class Members {

    /**
     * Father, Mother and Spouse hold text next to FatherId, MotherId and SpouseId; nothing keeps a
     * name and its id in step, so code that changes one must update the other itself.
     */
    private String Father;
    private String Mother;
    private String Spouse;
    /**
     * ProfilePicture_Data and ProfilePicture are separate strings; setting one leaves the other as
     * it was.
     */
    private String ProfilePicture_Data;
    private int MemberId;
    /**
     * MembershipNo is text while MemberId is an int, and the two are set independently.
     */
    private String MembershipNo;
    private int FatherId;
    private int MotherId;
    private int SpouseId;
    /**
     * MaritialStatus, Gender and OccupationId are bare ints; this class attaches no meaning to
     * their values.
     */
    private int MaritialStatus;
    private int Gender;
    private int OccupationId;
    private String FirstName;
    /**
     * FullName is stored on its own, not built from FirstName and LastName, so it can differ from
     * them.
     */
    private String FullName;
    private String LastName;
    private String NickName;
    private String ProfilePicture;
    /**
     * The three date fields are raw strings with no format enforced here.
     */
    private String DateOfBirth;
    private String DateOfBirthHijri;
    private String DateOfDeath;
    private String AadharCardNo;
    private String BloodGroup;
    private String Occupation;
    private String Address;
    /**
     * PinCode and the phone fields are Strings, which keeps leading zeros and symbols that an int
     * would drop or reject.
     */
    private String PinCode;
    private String Country;
    private String Landline;
    private String Mobile;
    private String WhatsApp;
    private String Email;
    private boolean IsAlive;

    public String getFather() {
        return Father;
    }

    /**
     * Parameters share the field names, so the this. prefix is what makes each setter assign the
     * field; without it the parameter would be assigned to itself.
     */
    public void setFather(String Father) {
        this.Father = Father;
    }

    public String getMother() {
        return Mother;
    }

    public void setMother(String Mother) {
        this.Mother = Mother;
    }

    public String getSpouse() {
        return Spouse;
    }

    public void setSpouse(String Spouse) {
        this.Spouse = Spouse;
    }

    public String getProfilePicture_Data() {
        return ProfilePicture_Data;
    }

    public void setProfilePicture_Data(String ProfilePicture_Data) {
        this.ProfilePicture_Data = ProfilePicture_Data;
    }

    public int getMemberId() {
        return MemberId;
    }

    public void setMemberId(int MemberId) {
        this.MemberId = MemberId;
    }

    public String getMembershipNo() {
        return MembershipNo;
    }

    public void setMembershipNo(String MembershipNo) {
        this.MembershipNo = MembershipNo;
    }

    public int getFatherId() {
        return FatherId;
    }

    public void setFatherId(int FatherId) {
        this.FatherId = FatherId;
    }

    public int getMotherId() {
        return MotherId;
    }

    public void setMotherId(int MotherId) {
        this.MotherId = MotherId;
    }

    public int getSpouseId() {
        return SpouseId;
    }

    public void setSpouseId(int SpouseId) {
        this.SpouseId = SpouseId;
    }

    public int getMaritialStatus() {
        return MaritialStatus;
    }

    public void setMaritialStatus(int MaritialStatus) {
        this.MaritialStatus = MaritialStatus;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int Gender) {
        this.Gender = Gender;
    }

    public int getOccupationId() {
        return OccupationId;
    }

    public void setOccupationId(int OccupationId) {
        this.OccupationId = OccupationId;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String FirstName) {
        this.FirstName = FirstName;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String FullName) {
        this.FullName = FullName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String LastName) {
        this.LastName = LastName;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getProfilePicture() {
        return ProfilePicture;
    }

    public void setProfilePicture(String ProfilePicture) {
        this.ProfilePicture = ProfilePicture;
    }

    public String getDateOfBirth() {
        return DateOfBirth;
    }

    public void setDateOfBirth(String DateOfBirth) {
        this.DateOfBirth = DateOfBirth;
    }

    public String getDateOfBirthHijri() {
        return DateOfBirthHijri;
    }

    public void setDateOfBirthHijri(String DateOfBirthHijri) {
        this.DateOfBirthHijri = DateOfBirthHijri;
    }

    public String getDateOfDeath() {
        return DateOfDeath;
    }

    public void setDateOfDeath(String DateOfDeath) {
        this.DateOfDeath = DateOfDeath;
    }

    public String getAadharCardNo() {
        return AadharCardNo;
    }

    public void setAadharCardNo(String AadharCardNo) {
        this.AadharCardNo = AadharCardNo;
    }

    public String getBloodGroup() {
        return BloodGroup;
    }

    public void setBloodGroup(String BloodGroup) {
        this.BloodGroup = BloodGroup;
    }

    public String getOccupation() {
        return Occupation;
    }

    public void setOccupation(String Occupation) {
        this.Occupation = Occupation;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getPinCode() {
        return PinCode;
    }

    public void setPinCode(String PinCode) {
        this.PinCode = PinCode;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String Country) {
        this.Country = Country;
    }

    public String getLandline() {
        return Landline;
    }

    public void setLandline(String Landline) {
        this.Landline = Landline;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getWhatsApp() {
        return WhatsApp;
    }

    public void setWhatsApp(String WhatsApp) {
        this.WhatsApp = WhatsApp;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    /**
     * Named isAlive and setAlive rather than after the field, so under JavaBeans naming the
     * property is alive, not IsAlive.
     */
    public boolean isAlive() {
        return IsAlive;
    }

    /**
     * The parameter name differs from the field, so no this. prefix is needed here.
     */
    public void setAlive(boolean alive) {
        IsAlive = alive;
    }
}
